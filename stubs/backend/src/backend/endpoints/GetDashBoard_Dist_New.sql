-- District officer's home tiles for distcode in statecode: rows of Name and Count in this order
-- (the second tile leads to GetNoofDOsLoggedonce): nodal officers, nodal officers logged at least
-- once, and the persons registered by the district's nodal officers who are infected (12),
-- suspected (2), recovered (6) and died (13).
SELECT t.name AS "Name", CAST(t.cnt AS VARCHAR) AS "Count" FROM (
    SELECT 1 AS seq, 'No of Nodal Officers' AS name,
        (SELECT COUNT(*) FROM officer WHERE role_id = 5 AND state_code = :statecode AND dist_code = :distcode) AS cnt
    UNION ALL SELECT 2, 'No of Nodal Officers Logged at least once',
        (SELECT COUNT(*) FROM officer WHERE role_id = 5 AND state_code = :statecode AND dist_code = :distcode AND last_login IS NOT NULL)
    UNION ALL SELECT 2 + s.seq, s.name, (SELECT COUNT(*) FROM person p JOIN officer n ON n.id = p.officer_id
                                         WHERE n.state_code = :statecode AND n.dist_code = :distcode AND p.status_code = s.code)
      FROM (VALUES (1, 'No of Persons Infected', '12'), (2, 'No of Persons Suspected', '2'),
                   (3, 'No of Persons Recovered', '6'), (4, 'No of Persons Died', '13')) s(seq, name, code)
) t ORDER BY t.seq;
